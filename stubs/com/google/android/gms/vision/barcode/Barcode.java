// Stand-in for the Mobile Vision class com.google.android.gms.vision.barcode.Barcode, written for
// this project: only what the app uses.
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scanned barcode, passed between activities as the Parcelable intent extra "Barcode".
 */
public class Barcode implements Parcelable {
	/** The value in a form fit for display. */
	public String displayValue;

	public Barcode() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(displayValue);
	}

	public static final Parcelable.Creator<Barcode> CREATOR = new Parcelable.Creator<Barcode>() {
		@Override
		public Barcode createFromParcel(Parcel source) {
			Barcode barcode = new Barcode();
			barcode.displayValue = source.readString();
			return barcode;
		}

		@Override
		public Barcode[] newArray(int size) {
			return new Barcode[size];
		}
	};
}
