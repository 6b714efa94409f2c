// Stand-in for OkGo's com.lzy.okgo.model.Progress (no registry serves OkGo). A snapshot of a download's
// progress: the share done (0..1) and the total size in bytes (-1 while unknown).
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long totalSize;
}
