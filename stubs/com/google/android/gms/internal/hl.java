package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for the Play services writer and Creator of dh$a: its five fields in one order, out and
 * back.
 */
public class hl implements Parcelable.Creator<dh$a> {
	static void a(dh$a value, Parcel dest, int flags) {
		dest.writeInt(value.e());
		dest.writeString(value.a());
		dest.writeList(value.d());
		dest.writeInt(value.b());
		dest.writeString(value.c());
	}

	@Override
	public dh$a createFromParcel(Parcel source) {
		int versionCode = source.readInt();
		String name = source.readString();
		ArrayList items = new ArrayList();
		source.readList(items, hl.class.getClassLoader());
		int level = source.readInt();
		return new dh$a(versionCode, name, items, level, source.readString());
	}

	@Override
	public dh$a[] newArray(int size) {
		return new dh$a[size];
	}
}
