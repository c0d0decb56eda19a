// Starts the feedback survey S1 when the program starts, with the survey's completes so far.
function onStart() {
    sdk.startSurvey('S1', {from: 'trigger', completes: '' + sdk.getCounters('S1').completesTotal});
}
