/*
 * Binds the message_list_item layout to its sender name, sent time and subject text views, with
 * the LinearLayout root kept for getRoot. A row can be inflated through either inflate overload,
 * both of which finish in bind, or an existing root can be bound directly, for example when a list
 * reuses a view. bind either returns a binding with every view present or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class MessageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView sentAt;

  @NonNull
  public final TextView subject;

  private MessageListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView senderName,
      @NonNull TextView sentAt, @NonNull TextView subject) {
    this.rootView = rootView;
    this.senderName = senderName;
    this.sentAt = sentAt;
    this.subject = subject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no layout parameters come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted; the explicit addView below then does the
    // attaching, and bind runs on the same root either way. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checks follow the order sender_name, sent_at, subject. For a layout holding only
    // sender_name, the second check fails and the message reports R.id.sent_at, not subject.
    missingId: {
      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sent_at;
      TextView sentAt = ViewBindings.findChildViewById(rootView, id);
      if (sentAt == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MessageListItemBinding((LinearLayout) rootView, senderName, sentAt, subject);
    }
    // getResourceName gives the full "package:id/name" form, so the message reads like "Missing
    // required view with ID: com.zenmebex.android:id/sent_at".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
