/*
 * Opens the owning guide adapter's agreement dialog when the underlined declaration text is
 * clicked.
 */
package com.torteren.guard.ui2;

import android.view.View;

class DeclareClickListener implements View.OnClickListener {
	final GuidePagerAdapter owner;

	DeclareClickListener(GuidePagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showAgreement();
	}
}
