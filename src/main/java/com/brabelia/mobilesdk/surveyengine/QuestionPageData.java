/*
 * Contract for page data that reports an updated value and holds a settable TableDescriptor.
 */
package com.brabelia.mobilesdk.surveyengine;

import survey.template.TableDescriptor;

public interface QuestionPageData {
    String getUpdatedValue();

    void setDeclarator(TableDescriptor tableDescriptor);

    TableDescriptor getDeclarator();
}
