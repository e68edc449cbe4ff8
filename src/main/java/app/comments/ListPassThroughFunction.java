package app.comments;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Identity mapping for a List, with one shared instance.
 */
public final class ListPassThroughFunction implements Function {

    public static final ListPassThroughFunction instance = new ListPassThroughFunction();

    @Override public final Object apply(Object o) {
        List list = (List) o;
        return list;
    }
}
