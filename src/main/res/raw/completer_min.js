// Stand-in for the NRQL completer script that QueryEvaluator loads (outside code that no registry serves; the real
// script is not in the tree). It has what QueryEvaluator calls: completer.NrqlParser(isAllowed, DiracQuery, accountId,
// flag) returning getErrors(query, callback) (an error where SELECT or FROM is missing) and
// getCompletions({value, cursorIndex}, callback): after FROM the account's event types (a DiracQuery
// "SHOW EVENT TYPES" through the app's evaluator query), else the clause keywords, that start with the word typed.
var completer = {
  NrqlParser: function (isAllowed, DiracQuery, accountId) {
    var keywords = ['SELECT', 'FROM', 'WHERE', 'FACET', 'SINCE', 'UNTIL', 'LIMIT', 'TIMESERIES'];
    var eventTypes = new DiracQuery(accountId, 'SHOW EVENT TYPES', null, null, 'EventTypesFetcher', 'eventTypes');
    function suggest(words, word, meta) {
      return words.filter(function (w) { return word.length > 0 && w !== word && w.toLowerCase().indexOf(word.toLowerCase()) === 0; })
        .map(function (w) { return { caption: w, value: w, meta: meta }; });
    }
    return {
      getErrors: function (query, callback) {
        var text = String(query), upper = text.toUpperCase();
        if (upper.indexOf('SELECT') < 0) callback([{ row: 0, column: 0, text: 'SELECT expected', type: 'error' }]);
        else if (upper.indexOf('FROM') < 0) callback([{ row: 0, column: text.length, text: 'FROM expected', type: 'error' }]);
        else callback([]);
      },
      getCompletions: function (context, callback) {
        var before = String(context.value).substring(0, context.cursorIndex);
        var word = /[\w.]*$/.exec(before)[0];
        if (/\bFROM\s+[\w.]*$/i.test(before)) {
          eventTypes.get(function (result) { callback(null, suggest(result.eventTypes || [], word, 'type')); });
        } else {
          callback(null, suggest(keywords, word, 'keyword'));
        }
      }
    };
  }
};
