/*
 * Iterates lazily: a folder's children are listed only when that folder is returned by next. The
 * root itself is never returned, and a null filter accepts every entry.
 */
package com.nortetix.io;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a folder tree depth first, returning files and folders below the root. Entries the filter refuses are
 * skipped, and refused folders are not entered.
 */
public class RecursiveDirectoryScanner implements Iterator<File> {

    private final FileFilter filter;
    private final Deque<File> pending = new ArrayDeque<>();

    public RecursiveDirectoryScanner(File root, FileFilter filter) {
        this.filter = filter;
        push(root);
    }

    private void push(File folder) {
        File[] children = folder.listFiles();
        // listFiles gives null for a file or a folder that cannot be read, which then just adds
        // nothing.
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        // Pushing the sorted children in reverse puts the smallest on top, so siblings come out in
        // sorted order: a, b, c are pushed as c, b, a and a pops first.
        for (int i = children.length - 1; i >= 0; i--) {
            if (filter == null || filter.accept(children[i])) {
                pending.push(children[i]);
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !pending.isEmpty();
    }

    @Override
    public File next() {
        if (pending.isEmpty()) {
            throw new NoSuchElementException();
        }
        File next = pending.pop();
        // Children are pushed above the folder's remaining siblings, so a folder's whole subtree
        // is returned before its next sibling.
        if (next.isDirectory()) {
            push(next);
        }
        return next;
    }
}
