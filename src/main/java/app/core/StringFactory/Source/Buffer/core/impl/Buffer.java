package app.core.StringFactory.Source.Buffer.core.impl;

/** A node's text buffer. */
public class Buffer {
}
