// Stand-in for LiteOrm's AssignType (com.litesuits.orm): who gives a primary key its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The program sets the key before the object is stored. */
    BY_MYSELF,
    /** SQLite numbers new rows; the key field gets the number after the insert. */
    AUTO_INCREMENT
}
