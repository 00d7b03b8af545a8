package jalmeFen.expressaoRegular;

/**
 * An operator of a class expression, known by its name: it accepts the text that starts with that
 * name and prints its arguments.
 */
public abstract class Operador extends Expressao {

	private final String expressao;

	protected Operador(String expressao) {
		this.expressao = expressao;
	}

	@Override
	public boolean validarExpressao(String strg) {
		return strg.startsWith(expressao);
	}

	@Override
	public String tipoExpressao() {
		return expressao;
	}

	@Override
	public void compilarExpressaoEspecifica(String strg) {
		compilarDeterminadaExpressao(strg);
	}

}
