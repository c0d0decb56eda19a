function runcode_1__() { return f('q1').get() == '10'; }
function runcode_2__() { return Number(f('q1').get()) > 5; }
function runcode_3__() { return 'You gave ' + f('q1').get(); }
