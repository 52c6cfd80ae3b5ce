// Stand-in for the Facebook wrapper's friends listener.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public interface OnFriendsListener {
	void onComplete(List<Profile> friends);
}
