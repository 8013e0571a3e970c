// Stand-in for RongCloud IM (imlib): base type of every message body.
package io.rong.imlib.model;

public abstract class MessageContent {
}
