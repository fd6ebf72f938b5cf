/*
 * Error handler for the CSS parser, fixed to its ParseException type.
 */
package unnamed;

import com.helger.css.parser.ParseException;

public interface CssParseErrorHandler extends ParseErrorHandler<ParseException> {}
