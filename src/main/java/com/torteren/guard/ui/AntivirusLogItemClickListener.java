/*
 * Opens a confirmation dialog for a tapped log row, with a heading and that entry's text, and
 * wires its two buttons: exit only closes the dialog, sure deletes the entry.
 */
package com.torteren.guard.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.guard.R;

class AntivirusLogItemClickListener implements AdapterView.OnItemClickListener {


    final AntivirusLog log;

    AntivirusLogItemClickListener(AntivirusLog log) {
        this.log = log;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final Dialog dialog = new Dialog(log, R.style.isDialog);
        dialog.setContentView(R.layout.guard_common_dialog);
        RelativeLayout dialogHead = (RelativeLayout) dialog.findViewById(R.id.flow_dalog_head);
        TextView headText = (TextView) dialogHead.findViewById(R.id.head_dialog);
        headText.setText("删除该条日志记录");
        TextView text = (TextView) dialog.findViewById(R.id.tv_show_msg);
        // The dialog body shows the same string the tapped row displays, without the row number.
        text.setText(log.logList.get(position));
        dialog.show();
        dialog.findViewById(R.id.btn_common_exit).setOnClickListener(new AntivirusLogDialogCancelListener(this, dialog));
        // The position is fixed here, so the delete acts on whatever entry sits at that index when
        // sure is pressed.
        dialog.findViewById(R.id.btn_common_sure).setOnClickListener(new AntivirusLogDeleteListener(this, position, dialog));
    }
}
