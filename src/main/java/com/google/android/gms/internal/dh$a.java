/*
 * Holds a parcelable record of version code, name, level, tag and item list. The constructor
 * copies the given list into its own ArrayList, and parcel writing is delegated to hl.a.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class dh$a implements SafeParcelable {
   public static final hl CREATOR = new hl();
   private final int versionCode;
   private final int level;
   private final List items;
   private final String name;
   private final String tag;

   dh$a(int versionCode, String name, List items, int level, String tag) {
      this.items = new ArrayList();
      this.versionCode = versionCode;
      this.name = name;
      // A null items argument throws NullPointerException here.
      this.items.addAll(items);
      this.level = level;
      this.tag = tag;
   }

   public String a() {
      return this.name;
   }

   public int b() {
      return this.level;
   }

   public String c() {
      return this.tag;
   }

   public List d() {
      // Returns a fresh copy, so callers' edits never reach the stored list.
      return new ArrayList(this.items);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public int e() {
      return this.versionCode;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      hl.a(this, dest, flags);
   }
}
