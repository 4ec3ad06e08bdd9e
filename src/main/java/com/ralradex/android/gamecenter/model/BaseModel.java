/*
 * Serializable base for the model classes, with static helpers that turn any object into
 * Java-serialization bytes and back. Failures are logged and yield null, while a null argument
 * throws NullPointerException. toBytes and fromBytes wrap those helpers for BaseModel values.
 */
package com.ralradex.android.gamecenter.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import net.ralradex.sharesdk.util.Logger;

public class BaseModel implements Serializable {

	public static byte[] serialize(Object obj) {
		if (obj == null)
			throw new NullPointerException();
		try {
			ByteArrayOutputStream byteCacheOut = new ByteArrayOutputStream();
			ObjectOutputStream objectCacheOut = new ObjectOutputStream(
					byteCacheOut);
			objectCacheOut.writeObject(obj);
			byteCacheOut.close();
			objectCacheOut.close();
			// Closing the object stream has already flushed its buffered data into byteCacheOut,
			// so the returned array holds the whole object.
			return byteCacheOut.toByteArray();
		} catch (Exception e) {
			Logger.d("serialize exception: " + e);
			e.printStackTrace();
		}

		return null;
	}

	public static Object deserialize(byte[] data) {
		if (data == null)
			throw new NullPointerException();
		try {
			ByteArrayInputStream byteCacheIn = new ByteArrayInputStream(data);
			ObjectInputStream objectCacheIn = new ObjectInputStream(byteCacheIn);
			byteCacheIn.close();
			objectCacheIn.close();
			return objectCacheIn.readObject();
		} catch (Exception e) {
			Logger.d("serialize exception: " + e);
			e.printStackTrace();
		}
		return null;
	}

	public byte[] toBytes(BaseModel model) {
		byte[] bytes = null;
		try {
			// A null model makes serialize throw NullPointerException, which is caught here, so
			// null is returned.
			bytes = serialize(model);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	public BaseModel fromBytes(byte[] bytes) {
		if (bytes != null) {
			try {
				// Bytes that decode to something other than a BaseModel throw ClassCastException,
				// which is caught so the method returns null.
				return (BaseModel) deserialize(bytes);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
