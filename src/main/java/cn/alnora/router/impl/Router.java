/*
 * Entry point for navigation; each call to with returns a new Navigator bound to that context.
 */
package cn.alnora.router.impl;

import android.content.Context;

/**
 * {@code Router.with(context).host(..).path(..).put*(..).forward()}.
 */
public class Router {

    private Router() {
    }

    public static Navigator with(Context context) {
        return new Navigator(context);
    }
}
