package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class dh$a implements SafeParcelable {
   public static final hl CREATOR = new hl();
   private final int a;
   private final int d;
   private final List c;
   private final String b;
   private final String e;

   dh$a(int versionCode, String name, List items, int level, String tag) {
      // Items are copied into a private list, so later changes to the caller's list don't reach
      // this object; a null items list throws NullPointerException.
      this.c = new ArrayList();
      this.a = versionCode;
      this.b = name;
      this.c.addAll(items);
      this.d = level;
      this.e = tag;
   }

   public String a() {
      return this.b;
   }

   public int b() {
      return this.d;
   }

   public String c() {
      return this.e;
   }

   public List d() {
      // Returns a new copy each call, so callers can't alter the stored list.
      return new ArrayList(this.c);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public int e() {
      return this.a;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      hl.a(this, dest, flags);
   }
}
