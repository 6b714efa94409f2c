/*
 * Runnable that removes the R.id.iv_bg entry from uploadedImages, resets the licence label to
 * type2, and disables the next button with its grey background, however many other entries remain.
 */
package com.ralmelin.carowner.module.certificationcompany;

import com.ralmelin.carowner.R;

class CompanyImageActivity$11$2 implements Runnable {
    final CompanyImageActivity$11 this$1;

    CompanyImageActivity$11$2(CompanyImageActivity$11 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        this.this$1.this$0.uploadedImages.remove(R.id.iv_bg);
        this.this$1.this$0.tvBusinesslicenced.setText(this.this$1.this$0.getString(R.string.type2));
        this.this$1.this$0.tvNext.setEnabled(false);
        this.this$1.this$0.tvNext.setBackgroundResource(R.drawable.btn_next_gray);
    }
}
