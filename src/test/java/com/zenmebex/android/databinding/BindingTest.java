/*
 * Inflates each view binding with the app theme and checks that its fields point at the right
 * views. It also checks that inflate(inflater, parent, true) attaches the root to parent. bind
 * must throw NullPointerException naming the view when a required ID is absent, which without
 * arranges by clearing one view's ID inside an inflated tree.
 */
package com.zenmebex.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenmebex.android.R;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * The theme wrapper lets the layouts resolve the app theme's attributes.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * Parent for inflating with attachToRoot true; several tests attach their root to it.
     */
    private final FrameLayout parent = new FrameLayout(inflater.getContext());

    private static View without(View root, int id) {
        // The view stays in the tree with its ID cleared, so only the lookup by ID fails.
        root.findViewById(id).setId(View.NO_ID);
        return root;
    }

    private static void assertMissing(String name, ThrowingRunnable bind) {
        // The message ends with the resource entry name, e.g. com.zenmebex.android:id/time.
        assertEquals("Missing required view with ID: com.zenmebex.android:id/" + name,
                assertThrows(NullPointerException.class, bind).getMessage());
    }

    @Test
    public void messagesView() {
        MessagesViewBinding binding = MessagesViewBinding.inflate(inflater, parent, true);
        // The layout's root view carries the ID root, so the binding's root field is the same
        // object as getRoot().
        assertSame(binding.getRoot(), binding.root);
        assertSame(parent, binding.getRoot().getParent());
        // Inflating without a parent still gives the root the R.id.root ID.
        assertEquals(R.id.root, MessagesViewBinding.inflate(inflater).root.getId());
    }

    @Test
    public void messageListItem() {
        MessageListItemBinding binding = MessageListItemBinding.inflate(inflater, parent, true);
        assertSame(parent, binding.getRoot().getParent());
        assertEquals(R.id.sent_at, MessageListItemBinding.inflate(inflater).sentAt.getId());
        assertMissing("sender_name", () -> MessageListItemBinding.bind(without(binding.getRoot(), R.id.sender_name)));
    }

    @Test
    public void messageView() {
        MessageViewBinding binding = MessageViewBinding.inflate(inflater, parent, true);
        // The body view accepts HTML through loadData.
        binding.body.loadData("<p>Hello</p>", "text/html", "utf-8");
        assertEquals(R.id.sender_name, binding.senderName.getId());
        assertMissing("sent_at", () -> MessageViewBinding.bind(without(binding.getRoot(), R.id.sent_at)));
    }

    @Test
    public void messageAnnouncement() {
        MessageAnnouncementBinding binding = MessageAnnouncementBinding.inflate(inflater);
        binding.body.setText("Doors open at nine");
        assertEquals(R.id.time, binding.time.getId());
        assertMissing("time", () -> MessageAnnouncementBinding.bind(without(binding.getRoot(), R.id.time)));
    }

    @Test
    public void messageSendView() {
        MessageSendViewBinding binding = MessageSendViewBinding.inflate(inflater, parent, true);
        // The body field must be a direct child of the scroll view.
        assertSame(binding.scrollView, binding.bodyEditText.getParent());
        assertEquals("Send", binding.sendButton.getText().toString());
        assertEquals(R.id.recipient_edit_text, binding.recipientEditText.getId());
        assertMissing("subject_edit_text",
                () -> MessageSendViewBinding.bind(without(binding.getRoot(), R.id.subject_edit_text)));
    }

    @Test
    public void visitorIdentificationView() {
        VisitorIdentificationViewBinding binding = VisitorIdentificationViewBinding.inflate(inflater, parent, true);
        assertSame(parent, binding.getRoot().getParent());
        // The form must be the root's first child.
        assertSame(binding.form, binding.getRoot().getChildAt(0));
        assertEquals("Log in", binding.loginButton.getText().toString());
        assertEquals(R.id.app_banner, binding.appBanner.getId());
        assertMissing("oauth_buttons",
                () -> VisitorIdentificationViewBinding.bind(without(binding.getRoot(), R.id.oauth_buttons)));
    }
}
