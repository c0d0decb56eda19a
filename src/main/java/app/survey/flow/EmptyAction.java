/*
 * ActionInfo subclass with no fields or methods of its own.
 */
package app.survey.flow;

import app.survey.model.ActionInfo;

public final class EmptyAction extends ActionInfo {}
