package com.dalvivel.android.data.api.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the request status strings; AWAITING is the string "NONE". Source retention keeps the
 * annotation out of compiled classes.
 */
@Retention( RetentionPolicy.SOURCE )
public @interface RequestStatus
{
    String AWAITING = "NONE";
    String ACCEPT = "ACCEPT";
    String DECLINE = "DECLINE";
    String REJECT = "REJECT";
    String MAYBE = "MAYBE";
}
