/*
 * Confirms a deletion by removing the chosen entry from logStore, reloading logList from the
 * store, asking the adapter to redraw and then closing the dialog.
 */
package com.torteren.guard.ui;

import android.app.Dialog;
import android.view.View;

class AntivirusLogDeleteListener implements View.OnClickListener {
    private final int position;
    private final Dialog dialog;
    final AntivirusLogItemClickListener parent;

    AntivirusLogDeleteListener(AntivirusLogItemClickListener listener, int position, Dialog dialog) {
        this.parent = listener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.log.logStore.delete(parent.log.logList.get(position));
        parent.log.logList.clear();
        // The adapter reads logList through the activity, so this new list is what it shows after
        // notifyDataSetChanged.
        parent.log.logList = parent.log.logStore.findAll();

        parent.log.logAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
