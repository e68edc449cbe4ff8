package com.dalvivel.android.model;

/**
 * Represents a unit that belongs to a group, e.g. a discussion.
 */
public interface ComponentType {
    int getId();

    String getFriendlyName();

    String getName();

    /***
     * Group that this instance belongs to
     */
    Group getGroup();

    /***
     * The type of this component instance, e.g. "discussion".
     */
    String getType();


    /**
     * Discussion builds this from its own fields as a deep link.
     */
    String getUri();

}
