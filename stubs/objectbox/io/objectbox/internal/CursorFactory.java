// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory (objectbox-java 2.9.1), used where no ObjectBox
// native library exists (the real library is used on x86-64). Generated code creates an entity's Cursor with it.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

@Internal
public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
