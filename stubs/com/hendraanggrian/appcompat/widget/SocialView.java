// Stand-in for com.hendraanggrian.appcompat.widget.SocialView (socialview, no jar served): the type
// of the mention-aware text views and of the SocialViewImpl each of them keeps.
package com.hendraanggrian.appcompat.widget;

/**
 * Empty here; the library's SocialView declares the mention, hashtag and hyperlink methods.
 */
public interface SocialView {
}
