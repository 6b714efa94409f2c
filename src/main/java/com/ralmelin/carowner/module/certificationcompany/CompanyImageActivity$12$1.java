/*
 * Runnable that stores an uploaded image reference under R.id.iv_one in uploadedImages, sets the
 * permit label to unload_address, and enables the next button when the map holds three entries of
 * any keys.
 */
package com.ralmelin.carowner.module.certificationcompany;

import com.ralmelin.carowner.R;

class CompanyImageActivity$12$1 implements Runnable {
    final CompanyImageActivity$12 this$1;
    final String val$ossInfo2;

    CompanyImageActivity$12$1(CompanyImageActivity$12 this$1, String str) {
        this.this$1 = this$1;
        this.val$ossInfo2 = str;
    }

    @Override
    public void run() {
        this.this$1.this$0.tvPermit.setText(this.this$1.this$0.getString(R.string.unload_address));
        this.this$1.this$0.uploadedImages.put(R.id.iv_one, this.val$ossInfo2);
        if (this.this$1.this$0.uploadedImages.size() == 3) {
            this.this$1.this$0.tvNext.setEnabled(true);
            this.this$1.this$0.tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        }
    }
}
