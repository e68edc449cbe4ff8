package app.comments;

import i.b.i0.n;

import java.util.List;

/**
 * Identity mapping for a List, with one shared instance.
 */
public final class ListPassThroughFunction implements n {

    public static final ListPassThroughFunction instance = new ListPassThroughFunction();

    @Override public final Object d(Object o) {
        List list = (List) o;
        return list;
    }
}
