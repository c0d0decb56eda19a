package ui.dialog2;

import app.ui.base.StubBase;

/**
 * Adds no members to StubBase and serves only as a distinct type.
 */
public final class DialogFragmentStub extends StubBase {
}
