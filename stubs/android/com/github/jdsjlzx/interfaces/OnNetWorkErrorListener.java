// Stand-in for LRecyclerView's OnNetWorkErrorListener (com.github.jdsjlzx), which no registry here serves.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
