package com.dordatia.operator.Event;

/**
 * Posted when the app language changes. It carries no data: receivers restart their screens under
 * the new language.
 */
public class ChangeLanguageEventBus {
}
