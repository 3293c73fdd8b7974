/*
 * Two constants with no fields or behaviour of their own.
 */
package com.vivo.mobilead.model.report;

/** Kind of ad event sent to the report queue. */
public enum ReportType {
    EXPOSE,
    CLICK
}
