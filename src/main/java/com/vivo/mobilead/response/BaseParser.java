/*
 * Abstract base with no members that parsers extend to implement ResponseParser.
 */
package com.vivo.mobilead.response;

import com.vivo.mobilead.parser.ResponseParser;

public abstract class BaseParser implements ResponseParser {
}
