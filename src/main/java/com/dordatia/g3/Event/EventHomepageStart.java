/*
 * An empty type with no fields or methods, so any use of it rests on the type alone.
 */
package com.dordatia.g3.Event;

public class EventHomepageStart {
}
