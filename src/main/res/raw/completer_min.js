// Placeholder: the NRQL completer script that QueryEvaluator loads is not in the tree.
