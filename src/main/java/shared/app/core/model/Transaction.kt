package shared.app.core.model

/** One wallet transaction, its values as the server's reply gives them. */
class Transaction(val amount: String, val note: String, val date: String)
