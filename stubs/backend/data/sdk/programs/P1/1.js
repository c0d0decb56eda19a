// Starts the feedback survey S1 when the program starts.
function onStart() {
    sdk.startSurvey('S1', {from: 'trigger'});
}
