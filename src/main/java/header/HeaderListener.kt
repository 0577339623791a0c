package header

/**
 * Receives the header's back and close clicks.
 */
interface HeaderListener {
    fun onClickBack()
    fun onClickClose()
}

interface HeaderActionListener : HeaderListener

interface HeaderListenerWithBack : HeaderListener
