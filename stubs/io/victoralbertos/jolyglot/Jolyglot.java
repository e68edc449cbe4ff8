// Stand-in for Jolyglot (io.victoralbertos.jolyglot.Jolyglot), the JSON converter interface that
// ReactiveCache persists through. Not served by any registry; only what the cache stand-in uses.
package io.victoralbertos.jolyglot;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface Jolyglot {

    String toJson(Object src);

    <T> T fromJson(String json, Type typeOfT);

    ParameterizedType newParameterizedType(Type rawType, Type... typeArguments);
}
