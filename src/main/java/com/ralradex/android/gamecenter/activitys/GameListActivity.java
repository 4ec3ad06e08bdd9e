package com.ralradex.android.gamecenter.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.activitys.base.BaseActivity;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.model.GameInfo;
import com.ralradex.android.gamecenter.gamelist2.GameListFragment;
import com.ralradex.android.gamecenter.request.RequestManager;

public class GameListActivity extends BaseActivity {

    protected GameListFragment currentFragment;

    protected GameCategory board;

    /**
     * A non-positive iconRes leaves the logo unchanged, which is why showFragment passes 0 to
     * change only the title.
     */
    public void setHeader(int iconRes, String title) {
        try {

            if (iconRes > 0 && logoView != null) {
                logoView.setImageResource(iconRes);
            }
            if (titleView != null) {
                titleView.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragment(GameListFragment fragment, String title) {
        // A fragment restored with the activity is already in place.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main, fragment).commit();
        }
        setHeader(0, title);

        this.currentFragment = fragment;
    }

    @Override
    public void initContent() {
        // The logo and both header icons are hidden, so the header shows only the board title.
        setContentView(R.layout.main);

        logoView.setVisibility(View.GONE);
        leftIcon.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onRestoreInstanceState comes after onCreate, so the saved board and the fragment restored
        // with it are read here, and that fragment is shown instead of a new one.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
            currentFragment.setCategory(board);
        }
        Intent i = getIntent();

        String scheme = i.getScheme();
        String url = i.getDataString();

        // Without data in the intent the activity ends, even when a board was restored.
        if (url == null) {
            finish();
            return;
        }

        if ("games".equalsIgnoreCase(scheme)) {

            // games://list?bid=20001

            String[] urls = url.split("list\\?bid=");
            if (urls != null && urls.length >= 2) {
                try {
                    int id = Integer.valueOf(urls[1].split("&")[0]);
                    if (board != null && board.getId() == id) {
                        if (currentFragment == null) {
                            currentFragment = new GameListFragment()
                                    .setCategory(board);
                        }
                    } else {

                        // An id that RequestManager does not know still gets a board carrying only
                        // that id and an empty GameInfo, so a list can be shown.
                        board = RequestManager.getInstance().getBoard(id);
                        if (board == null) {
                            board = new GameCategory();
                            board.setId(id);
                            GameInfo info = new GameInfo();
                            board.setInfo(info);
                        }
                        currentFragment = new GameListFragment()
                                .setCategory(board);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // A link with another scheme or an unparsable bid shows the restored board if there is
        // one, and otherwise finishes.
        if (board != null) {

            if (currentFragment == null) {
                currentFragment = new GameListFragment().setCategory(board);
            }
            showFragment(currentFragment, board.getInfo().name);

        } else {
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {

            FragmentManager fm = getSupportFragmentManager();
            currentFragment = (GameListFragment) fm.getFragment(savedInstanceState,
                    "mContent");

            board = (GameCategory) savedInstanceState.getSerializable("board");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys mContent and board must stay in step with onRestoreInstanceState.
        super.onSaveInstanceState(outState);

        FragmentManager fm = getSupportFragmentManager();
        fm.putFragment(outState, "mContent", currentFragment);
        outState.putSerializable("board", board);

    }

}
