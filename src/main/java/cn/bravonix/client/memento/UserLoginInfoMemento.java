/*
 * Memento that wraps a UserLoginInfo for Parcel transport through CREATOR. TextUtils.isEmpty makes
 * it empty when the token is null or a zero-length string.
 */
package cn.bravonix.client.memento;

import android.os.Parcel;
import android.text.TextUtils;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.UserLoginInfo;

public class UserLoginInfoMemento extends FastMemento<UserLoginInfo> {

	public UserLoginInfoMemento(UserLoginInfo memento) {
		super(memento);
	}

	public UserLoginInfoMemento(Parcel source) {
		super(source);
	}

	@Override
	public boolean isEmpty() {
		return TextUtils.isEmpty(memento.getToken());
	}

	public static final BRModel.Creator<UserLoginInfoMemento> CREATOR = new BRModel.Creator<UserLoginInfoMemento>() {

		@Override
		public UserLoginInfoMemento[] newArray(int size) {
			return new UserLoginInfoMemento[size];
		}

		@Override
		public UserLoginInfoMemento createFromParcel(Parcel source) {
			// Rebuilds through the Parcel constructor, which restores the wrapped login info along
			// with its token.
			return new UserLoginInfoMemento(source);
		}

	};

}
