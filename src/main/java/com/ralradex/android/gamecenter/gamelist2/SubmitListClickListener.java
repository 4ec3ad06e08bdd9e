package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

import java.util.List;

class SubmitListClickListener implements View.OnClickListener
{
	private final List games;
	final SubmitListCallback parent;
	
	SubmitListClickListener(SubmitListCallback parent,List games)
	{
		this.parent = parent;
		this.games=games;
	}
	@Override
	public void onClick(View v) {
		// Retries with the same page list that failed.
		parent.owner.loadGames(games);
	}

}
