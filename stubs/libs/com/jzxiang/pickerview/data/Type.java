// Stand-in for TimePickerDialog 1.0.1 (com.jzxiang.pickerview:TimePickerDialog), data.Type: which wheels show.
// Not served by Maven Central here; ALL (year, month, day, hour, minute) is the one the app uses.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
