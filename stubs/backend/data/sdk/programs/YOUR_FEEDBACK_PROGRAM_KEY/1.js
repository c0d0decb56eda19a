// The app's feedback program: the drawer's feedback button asks its signed-in user survey S1.
function onEvent(type, attributes) {
    if (type == 'goAppFeedbackButton' && attributes.get('userName') == 'ana') {
        console.log('feedback asked by ana');
        sdk.startSurvey('S1', {from: 'feedback'});
    }
}
