/*
 * Memento for a User that keeps a second reference, user, alongside the inherited memento. The
 * no-arg constructor leaves both null. isEmpty checks for null first, then treats uid 0 as empty.
 */
package cn.bravonix.client.memento;

import android.os.Parcel;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.User;

public class UserMemento extends FastMemento<User> {

	private User user;

	public UserMemento() {

	}

	public UserMemento(User user) {
		super(user);
		this.user = user;
	}

	public UserMemento(Parcel source) {
		super(source);
		// Copies the value read by FastMemento so getUser and isEmpty work after a restore from a
		// Parcel.
		this.user = memento;
	}

	public User getUser() {
		return user;
	}

	@Override
	public boolean isEmpty() {
		return user == null || user.getUid() == 0;
	}

	public static final BRModel.Creator<UserMemento> CREATOR = new BRModel.Creator<UserMemento>() {

		@Override
		public UserMemento[] newArray(int size) {
			return new UserMemento[size];
		}

		@Override
		public UserMemento createFromParcel(Parcel source) {
			return new UserMemento(source);
		}

	};

}
