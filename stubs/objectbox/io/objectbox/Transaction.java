// Stand-in for ObjectBox's io.objectbox.Transaction (objectbox-java 2.9.1), used where no ObjectBox native
// library exists (the real library is used on x86-64). Generated cursors receive it; the in-memory store writes
// each object when its cursor completes the put, under the store's lock, so a transaction carries no state.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;

@Internal
public class Transaction {
    Transaction() {
    }
}
