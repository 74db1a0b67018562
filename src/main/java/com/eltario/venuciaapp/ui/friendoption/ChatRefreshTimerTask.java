/*
 * On each timer tick this hands a message with what set to 1 to the chat activity's handler, so
 * the refresh work runs on that handler's thread and not on the timer thread.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.os.Message;

import java.util.TimerTask;

/**
 * 刷新对话消息计时线程
 */
final class ChatRefreshTimerTask extends TimerTask {
    final ChatActivity activity;

    /**
     * 构造函数
     */
    ChatRefreshTimerTask(final ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    /**
     * 执行线程
     */
    @Override
    public void run() {
        Message message = new Message();
        // The handler tells this message apart from others by what equal to 1, and a new Message
        // is built on each tick.
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
