/*
 * Binds FriendInfoActivity's seven views by id and attaches FriendInfoAddFriendClickListener and
 * FriendInfoBlacklistClickListener to the two buttons, which the description strings tie to
 * addFriend and addFriendToBlackList. reset sets every bound field back to null.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class FriendInfoActivity$$ViewInjector {
  public static void inject(Finder finder, final FriendInfoActivity target, Object source) {
    // One local is reused for both clickable buttons, so each listener has to be attached before
    // the local is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_friend' and method 'addFriend'");
    target.add_friend = (Button) view;
    view.setOnClickListener(
      new FriendInfoAddFriendClickListener(target)
    );
    target.sign = (TextView) finder.findRequiredView(source, R.id.sign, "field 'sign'");
    target.friend_name = (TextView) finder.findRequiredView(source, R.id.friend_name, "field 'friend_name'");
    target.avator = (ImageView) finder.findRequiredView(source, R.id.avator, "field 'avator'");
    // From here the local holds the blacklist button, which gets its own listener below.
    view = finder.findRequiredView(source, R.id.add_friend_toblacklist, "field 'add_friend_toblacklist' and method 'addFriendToBlackList'");
    target.add_friend_toblacklist = (Button) view;
    view.setOnClickListener(
      new FriendInfoBlacklistClickListener(target)
    );
    target.zone = (TextView) finder.findRequiredView(source, R.id.zone, "field 'zone'");
    target.gender = (ImageView) finder.findRequiredView(source, R.id.gender, "field 'gender'");
  }

  public static void reset(FriendInfoActivity target) {
    target.add_friend = null;
    target.sign = null;
    target.friend_name = null;
    target.avator = null;
    target.add_friend_toblacklist = null;
    target.zone = null;
    target.gender = null;
  }
}
