/*
 * Runnable that drops the R.id.iv_one entry from uploadedImages, resets the permit label to type2,
 * and disables the next button with its grey background, whatever entries remain.
 */
package com.ralmelin.carowner.module.certificationcompany;

import com.ralmelin.carowner.R;

class CompanyImageActivity$12$2 implements Runnable {
    final CompanyImageActivity$12 this$1;

    CompanyImageActivity$12$2(CompanyImageActivity$12 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        this.this$1.this$0.uploadedImages.remove(R.id.iv_one);
        this.this$1.this$0.tvPermit.setText(this.this$1.this$0.getString(R.string.type2));
        this.this$1.this$0.tvNext.setEnabled(false);
        this.this$1.this$0.tvNext.setBackgroundResource(R.drawable.btn_next_gray);
    }
}
