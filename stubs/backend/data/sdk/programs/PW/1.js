// A dashboard's program: starts the web survey W1 as the program starts.
function onStart() {
    sdk.startWebSurvey('W1', {from: 'dashboard'});
}
